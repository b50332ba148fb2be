/*
 * Validates an element against a namespace wildcard in a content model, counting how many elements
 * it accepts. A name matches when the wildcard allows any namespace, allows an absent namespace,
 * allows namespaces other than its target, allows its target namespace, or lists the namespace
 * explicitly. After each match the step either stays in place for further matches or hands over to
 * the next particle, depending on the wildcard's maxOccurs.
 */
package app.geo.layer.runtime.platform.base.xml;

import app.geo.layer.runtime.platform.base.Occurrence;
import app.geo.layer.runtime.lang.system.StringFormatter;

final class NameTestStep extends ContentStep {
    private WildcardParticle expression;

    public NameTestStep(WildcardParticle wildcard, ValidationContext context) {
        super(context);
        this.expression = wildcard;
    }

    @Override
    public final boolean isSatisfied() {
        return isCountInRange();
    }

    @Override
    final boolean isCountInRange() {
        // The step is satisfied only when the occurrence count is at least minOccurs and does not
        // exceed maxOccurs.
        return Occurrence.isMinMet(this.expression.getMinOccurs(), Occurrence.countOf(getOccurrences())) && Occurrence.isMaxMet(this.expression.getMaxOccurs(), Occurrence.countOf(getOccurrences()));
    }

    @Override
    public final ContentStep onElement(String str, String str2) {
        boolean matched;
        // Only the second argument is tested, as the element's namespace. For "other", any
        // namespace differing from the target matches, and the absent namespace never
        // matches.
        if (this.expression.allowsAny() || ((this.expression.allowsAbsent() && StringFormatter.isEqual(str2, StringFormatter.EMPTY)) || ((this.expression.allowsOther() && (!StringFormatter.isEqual(str2, StringFormatter.EMPTY) && !StringFormatter.isEqual(this.expression.getTargetNamespace(), str2))) || (this.expression.allowsTarget() && StringFormatter.isEqual(this.expression.getTargetNamespace(), str2))))) {
            matched = true;
        } else {
            matched = false;
            // The explicit namespace list is consulted only when none of the four flags already
            // produced a match.
            for (int i = 0; i < this.expression.getNamespaces().size(); i++) {
                if (StringFormatter.isEqual(this.expression.getNamespaces().item(i), str2)) {
                    matched = true;
                    break;
                }
            }
        }
        if (!matched) {
            return ContentStep.NO_MATCH;
        }
        setMatchCount(getMatchCount() + 1);
        // The count is raised and the wildcard's content is entered before the maximum is checked,
        // so an element past the limit is still counted when NO_MATCH is returned.
        owner.enter(this.expression.getContent());
        if (Occurrence.isOverMax(Occurrence.countOf(getOccurrences()), this.expression.getMaxOccurs())) {
            return ContentStep.NO_MATCH;
        }
        // Example: with maxOccurs 2, the first match returns this step, the second moves on to the
        // next particle, and a third would exceed the maximum and return NO_MATCH.
        return Occurrence.isAtMax(Occurrence.countOf(getOccurrences()), this.expression.getMaxOccurs()) ? owner.nextStep(particle.getNext()) : this;
    }
}
