/*
 * Holds an optional explicit value above a stack of value nodes. The current value is the explicit
 * one when it is set, otherwise the value of the top node, and it is null whenever the stack is
 * empty.
 */
package app.geo.layer.runtime.dotnet.system.xml;

import app.geo.layer.runtime.dotnet.system.collections.ObjectStack;

final class ValueHolder implements Cloneable {
   private Object value;
   ValueContext owner;
   private ObjectStack stack = new ObjectStack();

   public ValueHolder() {
   }

   /**
    * Object.clone copies fields shallowly, so a copy shares the same stack object as the original.
    */
   private Object cloneInstance() {
      try {
         Object copy = this.clone();
         return copy;
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }
   }

   public final Object copy() {
      return this.cloneInstance();
   }

   /**
    * Only the stack is emptied; an explicit value set earlier stays.
    */
   public final void clear() {
      this.stack.clear();
   }

   public final Object currentValue() {
      // With an empty stack the result is null even when an explicit value is set.
      if(this.stack.size() == 0) {
         return null;
      } else if(this.value != null) {
         return this.value;
      } else {
         return this.peekNode() != null?this.peekNode().getValue():null;
      }
   }

   public final Object getValue() {
      return this.value;
   }

   public final void push(ValueNode node) {
      this.stack.push(node);
   }

   public final ValueNode peekNode() {
      Object node;
      // A top entry that is not a ValueNode is treated as no node.
      if(this.stack.size() > 0) {
         Object top = this.stack.peek();
         if(top instanceof ValueNode) {
            node = (ValueNode)top;
            return (ValueNode)node;
         }
      }

      node = null;
      return (ValueNode)node;
   }

   public final void setValue(Object value) {
      this.value = value;
   }
}
