/*
 * Turns a content-model group description into a Pattern. Parts are child builders combined either
 * in sequence or as a choice, and the result is wrapped by an occurrence quantifier; a named group
 * becomes a reference pattern instead. The element declaration named at construction can replace
 * all of this with an unrestricted or empty pattern. build caches its result, so changes to the
 * parts, combinator or quantifier have no effect once it has been called.
 */
package app.geo.layer.runtime.dotnet.system.xml;

import app.geo.layer.core.lang.common.InvalidOperationException;

final class GroupBuilder extends ParticleBuilder {
   private String name;
   private PatternFactory factory;
   private BuilderList parts;
   private Pattern built;
   private int combinator;
   private int quantifier;
   private String elementName;

   GroupBuilder(PatternFactory factory, String elementName) {
      this.combinator = 0;
      this.parts = new BuilderList();
      this.quantifier = 0;
      this.factory = factory;
      this.elementName = elementName;
   }

   private ElementDecl getElementDecl() {
      return this.factory.getElementDecls().get(this.elementName);
   }

   private Pattern group(Pattern first, Pattern second) {
      return this.factory.getCombiner().group(first, second);
   }

   public final String getName() {
      return this.name;
   }

   public final void setQuantifier(int quantifier) {
      this.quantifier = quantifier;
   }

   public final BuilderList getParts() {
      return this.parts;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final int getCombinator() {
      return this.combinator;
   }

   /**
    * The first result is kept in built and returned on every later call.
    */
   public final Pattern build() {
      if(this.built == null) {
         Pattern pattern;
         // Unrestricted and empty declarations return the factory's shared pattern directly, and
         // the quantifier is not applied.
         if(this.getElementDecl().isUnrestricted()) {
            pattern = this.factory.getUnrestrictedPattern();
         } else if(this.getElementDecl().isEmpty()) {
            pattern = this.factory.getEmptyPattern();
         } else {
            if(this.name != null) {
               pattern = new RefPattern(this.factory, this.name);
            } else {
               int count = this.parts.size();
               if(count != 0) {
                  if(count != 1) {
                     int total = this.parts.size();
                     // combinator 1 groups the parts in sequence, 2 makes a choice between them
                     switch(this.combinator) {
                     case 1:
                        // Parts are folded from the right: for A, B, C the result is group(A,
                        // group(B, C)), and the choice case nests the same way.
                        pattern = this.group(this.parts.get(total - 2).build(), this.parts.get(total - 1).build());

                        for(count = total - 2; count > 0; --count) {
                           pattern = this.group(this.parts.get(count - 1).build(), pattern);
                        }
                        break;
                     case 2:
                        pattern = this.parts.get(total - 2).build().choice(this.parts.get(total - 1).build());

                        for(count = total - 2; count > 0; --count) {
                           pattern = this.parts.get(count - 1).build().choice(pattern);
                        }
                        break;
                     default:
                        throw new InvalidOperationException("Invalid pattern specification");
                     }
                  } else {
                     // A single part is used as it is, with no group or choice around it.
                     GroupBuilder single = this.parts.get(0);

                     try {
                        pattern = single.build();
                     } catch (Throwable e) {
                        throw e;
                     }
                  }
               } else {
                  // No parts gives the empty pattern, which the quantifier below may still wrap.
                  pattern = this.factory.getEmptyPattern();
               }
            }

            // Quantifier 1 makes the pattern optional through a choice with empty, 2 allows zero
            // or more, 3 one or more; 0 leaves the pattern unchanged and any other value throws.
            switch(this.quantifier) {
            case 0:
               break;
            case 1:
               pattern = this.factory.getEmptyPattern().choice(pattern);
               break;
            case 2:
               pattern = this.factory.getEmptyPattern().choice(new OneOrMorePattern(this.factory, pattern));
               break;
            case 3:
               pattern = new OneOrMorePattern(this.factory, pattern);
               break;
            default:
               throw new InvalidOperationException();
            }
         }

         this.built = pattern;
      }

      return this.built;
   }

   public final void setCombinator(int combinator) {
      this.combinator = combinator;
   }
}
