/*
 * Supplies a CommandSet whose operator builder is filled with one new instance of each operator
 * class from the clipping, color, text object, graphics state, inline image, marked content, path
 * construction, path painting, shading, Type 3 font, text positioning, text showing, text state,
 * compatibility and XObject packages. The builder is held in a static field, so it is built once
 * when the class is first initialized and every CommandRegistry returns that same object from
 * getBuilder. All registration happens inside the Builder constructor, as a fixed sequence of
 * register calls grouped by package.
 */
package pdf.resources;

import app.pdf.core.model.document.resources.operators.color.Operator12;
import app.pdf.core.model.document.resources.operators.color.Operator13;
import app.pdf.core.model.document.resources.operators.color.Operator14;
import app.pdf.core.model.document.resources.operators.parsing.CommandSet;

public class CommandRegistry extends CommandSet {
    /**
     * Static and created at class initialization, so one Builder and the operator instances it
     * registered serve every CommandRegistry; the shown code never reassigns it.
     */
    private static Builder builder = new Builder();

    /**
     * Overrides the CommandSet hook so that the shared static builder, not a fresh one, is what
     * callers receive.
     */
    @Override
    public CommandSet.OperatorBuilder getBuilder() {
        // Callers on different CommandRegistry objects get the identical builder instance back.
        return builder;
    }

    /**
     * Public with a public constructor, so a caller can also build a separate Builder; each
     * construction runs the whole register sequence again and creates new operator objects rather
     * than reusing those of the static builder.
     */
    public static class Builder extends CommandSet.OperatorBuilder {
        public Builder() {
            // Two clipping operator classes, each passed as a newly created instance to the
            // inherited register method.
            register(new app.pdf.core.model.document.resources.operators.clipping.Operator1());
            register(new app.pdf.core.model.document.resources.operators.clipping.Operator2());

            // Twelve color operator classes; Operator12 to Operator14 are imported at the top
            // while the rest are written with their full package path, but all come from the same
            // color package.
            register(new app.pdf.core.model.document.resources.operators.color.Operator3());
            register(new app.pdf.core.model.document.resources.operators.color.Operator4());
            register(new app.pdf.core.model.document.resources.operators.color.Operator5());
            register(new app.pdf.core.model.document.resources.operators.color.Operator6());
            register(new app.pdf.core.model.document.resources.operators.color.Operator7());
            register(new app.pdf.core.model.document.resources.operators.color.Operator8());
            register(new app.pdf.core.model.document.resources.operators.color.Operator9());
            register(new app.pdf.core.model.document.resources.operators.color.Operator10());
            register(new app.pdf.core.model.document.resources.operators.color.Operator11());
            register(new Operator12());
            register(new Operator13());
            register(new Operator14());

            // Two operator classes from the text objects package.
            register(new app.pdf.core.model.document.resources.operators.textobjects.Operator15());
            register(new app.pdf.core.model.document.resources.operators.textobjects.Operator16());

            // Eleven operator classes from the graphics state package, Operator17 through
            // Operator27.
            register(new app.pdf.core.model.document.resources.operators.graphicsstate.Operator17());
            register(new app.pdf.core.model.document.resources.operators.graphicsstate.Operator18());
            register(new app.pdf.core.model.document.resources.operators.graphicsstate.Operator19());
            register(new app.pdf.core.model.document.resources.operators.graphicsstate.Operator20());
            register(new app.pdf.core.model.document.resources.operators.graphicsstate.Operator21());
            register(new app.pdf.core.model.document.resources.operators.graphicsstate.Operator22());
            register(new app.pdf.core.model.document.resources.operators.graphicsstate.Operator23());
            register(new app.pdf.core.model.document.resources.operators.graphicsstate.Operator24());
            register(new app.pdf.core.model.document.resources.operators.graphicsstate.Operator25());
            register(new app.pdf.core.model.document.resources.operators.graphicsstate.Operator26());
            register(new app.pdf.core.model.document.resources.operators.graphicsstate.Operator27());

            // Three inline image operator classes followed by five marked content classes,
            // Operator31 through Operator35.
            register(new app.pdf.core.model.document.resources.operators.inlineimages.Operator28());
            register(new app.pdf.core.model.document.resources.operators.inlineimages.Operator29());
            register(new app.pdf.core.model.document.resources.operators.inlineimages.Operator30());
            register(new app.pdf.core.model.document.resources.operators.markedcontent.Operator31());
            register(new app.pdf.core.model.document.resources.operators.markedcontent.Operator32());
            register(new app.pdf.core.model.document.resources.operators.markedcontent.Operator33());
            register(new app.pdf.core.model.document.resources.operators.markedcontent.Operator34());
            register(new app.pdf.core.model.document.resources.operators.markedcontent.Operator35());

            // Seven path construction classes, Operator36 through Operator42, split by blank lines
            // into groups of two, two and three.
            register(new app.pdf.core.model.document.resources.operators.pathconstruction.Operator36());
            register(new app.pdf.core.model.document.resources.operators.pathconstruction.Operator37());

            register(new app.pdf.core.model.document.resources.operators.pathconstruction.Operator38());
            register(new app.pdf.core.model.document.resources.operators.pathconstruction.Operator39());

            register(new app.pdf.core.model.document.resources.operators.pathconstruction.Operator40());
            register(new app.pdf.core.model.document.resources.operators.pathconstruction.Operator41());
            register(new app.pdf.core.model.document.resources.operators.pathconstruction.Operator42());
            // Ten path painting classes, Operator43 through Operator52, in two runs of five.
            register(new app.pdf.core.model.document.resources.operators.pathpainting.Operator43());
            register(new app.pdf.core.model.document.resources.operators.pathpainting.Operator44());
            register(new app.pdf.core.model.document.resources.operators.pathpainting.Operator45());
            register(new app.pdf.core.model.document.resources.operators.pathpainting.Operator46());
            register(new app.pdf.core.model.document.resources.operators.pathpainting.Operator47());

            register(new app.pdf.core.model.document.resources.operators.pathpainting.Operator48());
            register(new app.pdf.core.model.document.resources.operators.pathpainting.Operator49());
            register(new app.pdf.core.model.document.resources.operators.pathpainting.Operator50());
            register(new app.pdf.core.model.document.resources.operators.pathpainting.Operator51());
            register(new app.pdf.core.model.document.resources.operators.pathpainting.Operator52());

            // One shading class, two Type 3 font classes and four text positioning classes
            // registered back to back.
            register(new app.pdf.core.model.document.resources.operators.shading.Operator53());
            register(new app.pdf.core.model.document.resources.operators.type3fonts.Operator54());
            register(new app.pdf.core.model.document.resources.operators.type3fonts.Operator55());
            register(new app.pdf.core.model.document.resources.operators.textpositioning.Operator56());
            register(new app.pdf.core.model.document.resources.operators.textpositioning.Operator57());
            register(new app.pdf.core.model.document.resources.operators.textpositioning.Operator58());
            register(new app.pdf.core.model.document.resources.operators.textpositioning.Operator59());

            // Four text showing classes, Operator60 to Operator63, then seven text state classes,
            // Operator64 to Operator70.
            register(new app.pdf.core.model.document.resources.operators.textshowing.Operator60());
            register(new app.pdf.core.model.document.resources.operators.textshowing.Operator61());
            register(new app.pdf.core.model.document.resources.operators.textshowing.Operator62());
            register(new app.pdf.core.model.document.resources.operators.textshowing.Operator63());
            register(new app.pdf.core.model.document.resources.operators.textstate.Operator64());
            register(new app.pdf.core.model.document.resources.operators.textstate.Operator65());
            register(new app.pdf.core.model.document.resources.operators.textstate.Operator66());
            register(new app.pdf.core.model.document.resources.operators.textstate.Operator67());
            register(new app.pdf.core.model.document.resources.operators.textstate.Operator68());
            register(new app.pdf.core.model.document.resources.operators.textstate.Operator69());
            register(new app.pdf.core.model.document.resources.operators.textstate.Operator70());

            // The last registrations: two compatibility classes and a single XObject class,
            // Operator73, which ends the constructor.
            register(new app.pdf.core.model.document.resources.operators.compatibility.Operator71());

            register(new app.pdf.core.model.document.resources.operators.compatibility.Operator72());
            register(new app.pdf.core.model.document.resources.operators.xobjects.Operator73());
        }
    }
}
