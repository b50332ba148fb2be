/*
 * Applies a predicate expression to the nodes of an inner iterator and yields only the nodes the
 * filter accepts. The filter's result type, read once at construction, decides whether a node is
 * kept by position match, by a result whose type is known only at run time, or by boolean truth.
 * Nodes are pulled from the inner iterator lazily, and the current node is always the inner
 * iterator's current node.
 */
package app.geo.layer.runtime.dotnet.system.xml;

import app.geo.layer.runtime.dotnet.system.text.TypeHelper;

final class FilteredIterator extends BaseIterator {
   private BaseIterator p;
   private Expression f;
   private int mode;
   private boolean end;

   private FilteredIterator(FilteredIterator other) {
      super(other);
      // The inner iterator is cloned so that the copy and the original advance independently.
      this.p = (BaseIterator)other.p.cloneIterator();
      this.f = other.f;
      this.mode = other.mode;
      this.end = other.end;
   }

   public FilteredIterator(BaseIterator iterator, Expression filter) {
      super(iterator.getNamespaceContext());
      this.p = iterator;
      this.f = filter;
      this.mode = filter.getResultType();
   }

   @Override
   public final boolean moveNextCore() {
      // Once the inner iterator is exhausted, later calls return false without moving it again.
      if(this.end) {
         return false;
      }

      while(this.p.moveNext()) {
         // mode 0: numeric filter compared with the position; mode 5: result type known only after evaluation
         switch(this.mode) {
         case 0:
            // For example a filter [2] evaluates to 2.0, so only the node whose comparable
            // position is 2 passes.
            if(this.f.evaluateNumber(this.p) != this.p.getComparablePosition()) {
               continue;
            }
            break;
         case 5:
            Object value = this.f.evaluate(this.p);
            if(value instanceof Double ? ((Double)value).doubleValue() != this.p.getComparablePosition() : !ValueConverter.toBoolean(value)) {
               continue;
            }
            break;
         default:
            if(!this.f.evaluateBoolean(this.p)) {
               continue;
            }
         }

         return true;
      }

      this.end = true;
      return false;
   }

   @Override
   public final NodeNavigator getCurrent() {
      NodeNavigator current;
      // Before the first successful move the position is 0 and there is no current node.
      if(this.getCurrentPosition() == 0) {
         current = null;
      } else {
         current = this.p.getCurrent();
      }

      return current;
   }

   @Override
   public final NodeIterator cloneIterator() {
      return new FilteredIterator(this);
   }

   @Override
   public final boolean isReverse() {
      return this.p.isReverse();
   }

   @Override
   public final String toString() {
      return TypeHelper.getType(this.p).getFullName();
   }
}
