/*
 * Adapts a SchemaValidator to the ValidationHandler type by passing each validation event, with
 * its sender, back to the validator.
 */
package app.geo.layer.runtime.dotnet.system.xml;

final class DelegatingSetter extends ValidationHandler {
   private SchemaValidator outer;

   DelegatingSetter(SchemaValidator outer) {
      this.outer = outer;
   }

   @Override
   public final void handle(Object sender, ValidationEvent event) {
      SchemaValidator.access$6600(this.outer, sender, event);
   }
}
