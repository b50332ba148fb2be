/*
 * Keeps a scoped table of XML namespace prefix bindings, with the reserved xml and xmlns names
 * built in. Bindings live in one array used as a stack, with bindingTop marking its top, and
 * declaredCount tells how many of the top entries belong to the current scope. pushContext saves
 * the default URI and that count into a ContextFrame and opens an empty scope; popContext drops
 * that scope's bindings and restores the saved values, so each pop undoes the most recent push.
 * Strings pass through the shared NameTable when declared, which lets lookups compare them by
 * reference when asked.
 */
package app.geo.layer.runtime.dotnet.system.xml;

import app.geo.layer.runtime.dotnet.system.collections.ItemIterable;
import app.geo.layer.runtime.dotnet.system.collections.ItemIterator;
import app.geo.layer.runtime.core.system.collections.VisitedSet;
import app.geo.layer.runtime.dotnet.system.exceptions.ArgumentFailure;
import app.geo.layer.runtime.dotnet.system.exceptions.ImageException;
import app.geo.layer.runtime.dotnet.system.lang.Copyable;
import app.geo.layer.runtime.dotnet.system.lang.QualifiedName;
import app.geo.layer.runtime.dotnet.system.lang.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.core.runtime.base.arrays.Objects2;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;

import java.util.Iterator;

public class NamespaceManager implements NamespaceResolver, ItemIterable {

    /**
     * Used only by lookupPrefix, where its kindOf result selects the reserved cases 0, 1 and 2.
     */
    private final static QualifiedName xmlnsQName = new QualifiedName("xmlns", "xml", "");

    /**
     * Saved state of one enclosing scope: its default namespace URI and how many bindings it had
     * declared, both restored by popContext.
     */
    static class ContextFrame extends Copyable<ContextFrame> {
        static {
            // Registers the copier with TypeUtils when the class is first loaded.
            TypeUtils.registerCopier(ContextFrame.class, new ContextFrameCopier());
        }

        public String defaultUri;

        public int declaredCount;


        /**
         * Copies both fields into an existing frame; the public copyTo, clone and copy all route
         * through here.
         */
        private void copyTo(final ContextFrame value) {
            value.declaredCount = declaredCount;
            value.defaultUri = defaultUri;
        }

        private ContextFrame copyFrame() {
            ContextFrame result = new ContextFrame();
            copyTo(result);
            return result;
        }

        @Override
        public void copyTo(final Object value) {
            copyTo((ContextFrame) value);
        }

        @Override
        public Object clone() {
            return copyFrame();
        }

        private static boolean checksEnabled = true;


        @Override
        public boolean equals(final Object value) {
            if (!checksEnabled && value == null) {
                throw new AssertionError();
            }
            if (Objects2.referenceEquals(null, value)) {
                return false;
            }
            if (Objects2.referenceEquals(this, value)) {
                return true;
            }
            if (!(value instanceof ContextFrame)) {
                return false;
            }
            ContextFrame other = (ContextFrame) value;
            return other.declaredCount == declaredCount
                    && Objects2.objectsEqual(other.defaultUri, defaultUri);
        }


        @Override
        public int hashCode() {
            // Example: declaredCount 2 and a null defaultUri give 2 * 31 + 0 = 62.
            int result = declaredCount * 31;
            result += defaultUri != null ? defaultUri.hashCode() : 0;
            return result;
        }


        @Override
        public Object copy() {
            return copyFrame();
        }


        public ContextFrame() {}
    }

    /**
     * One prefix-to-URI pair on the binding stack; a null uri marks a binding cleared by
     * removeBinding, which lookupPrefix and itemIterator skip.
     */
    static class Binding extends Copyable<Binding> {
        static {
            TypeUtils.registerCopier(Binding.class, new BindingCopier());
        }

        public String prefix;

        public String uri;


        private void copyTo(final Binding value) {
            value.prefix = prefix;
            value.uri = uri;
        }

        private Binding copyBinding() {
            Binding result = new Binding();
            copyTo(result);
            return result;
        }

        @Override
        public void copyTo(final Object value) {
            copyTo((Binding) value);
        }

        @Override
        public Object clone() {
            return copyBinding();
        }

        private static boolean checksEnabled = true;


        @Override
        public boolean equals(final Object value) {
            if (!checksEnabled && value == null) {
                throw new AssertionError();
            }
            if (Objects2.referenceEquals(null, value)) {
                return false;
            }
            if (Objects2.referenceEquals(this, value)) {
                return true;
            }
            if (!(value instanceof Binding)) {
                return false;
            }
            Binding other = (Binding) value;
            return Objects2.objectsEqual(other.prefix, prefix)
                    && Objects2.objectsEqual(other.uri, uri);
        }


        @Override
        public int hashCode() {
            // Example: null prefix and null uri give 0 * 31 + 0 = 0; equal fields always give
            // equal hashes.
            int result = prefix != null ? prefix.hashCode() : 0;
            result *= 31;
            result += uri != null ? uri.hashCode() : 0;
            return result;
        }


        @Override
        public Object copy() {
            return copyBinding();
        }


        public Binding() {}
    }

    private NameTable nameTable;

    /**
     * Stack storage; slots above bindingTop keep old values and are overwritten in place when
     * reused.
     */
    private Binding[] bindings;

    /**
     * -1 means no bindings; the next declaration goes to bindingTop + 1.
     */
    private int bindingTop = -1;

    /**
     * Set only by declaring the empty prefix and by popContext; a null value reads back as the
     * empty string through getDefaultNamespace.
     */
    private String defaultNamespaceUri;

    private ContextFrame[] contextStack;

    /**
     * -1 means no saved scope, in which case popContext returns false.
     */
    private int frameTop = -1;

    /**
     * True only during getPrefixFor, making lookupPrefix compare by reference.
     */
    private boolean ignoreCase;

    /**
     * Number of entries at the top of bindings declared in the current scope; redeclaration and
     * removeBinding search only these.
     */
    private int declaredCount;

    /**
     * Despite the parameter name, maps a namespace URI to a prefix: the argument is checked
     * against the default URI, the two reserved URIs, then each binding's uri from the top down.
     * Example: with default URI and argument both "urn:a", the empty string returns before any
     * binding is read. Bindings with an empty prefix never match, and null means none found.
     */
    private String lookupUri(String prefix, final boolean ignoreCase,
                             final boolean skipShadowed) {
        if (prefix == null) {
            return null;
        }
        if (stringsMatch(prefix, getDefaultNamespace(), ignoreCase)) {
            return StringUtil2.Empty;
        }
        if (stringsMatch(prefix, "http://www.w3.org/XML/1998/namespace",
                ignoreCase)) {
            return "xml";
        }
        if (stringsMatch(prefix, "http://www.w3.org/2000/xmlns/", ignoreCase)) {
            return "xmlns";
        }
        for (int i = bindingTop; i >= 0; i--) {
            if (stringsMatch(bindings[i].uri, prefix, ignoreCase)
                    && bindings[i].prefix.length() > 0) {
                if (skipShadowed) {
                    // a prefix declared again by a later binding is hidden
                    boolean isNameShadowed = false;
                    if (i != bindingTop) {
                        for (int j = i + 1; j <= bindingTop; ++j) {
                            // Compares by reference, relying on prefixes being the strings stored
                            // from nameTable.add in declarePrefix.
                            if (bindings[j].prefix == bindings[i].prefix) {
                                isNameShadowed = true;
                                break;
                            }
                        }
                    }
                    if (isNameShadowed) {
                        continue;
                    }
                }
                return bindings[i].prefix;
            }
        }
        return null;
    }

    // when the flag is set, strings are compared by reference
    private static boolean stringsMatch(final String s1, final String s2,
                                        final boolean ignoreCase) {
        if (ignoreCase) {
            return Objects2.referenceEquals(s1, s2);
        } else {
            return StringUtil2.equalStrings(s1, s2);
        }
    }

    /**
     * Returns a prefix for the given URI, counting every binding including ones whose prefix was
     * redeclared later.
     */
    public String getNamespaceUri(String prefix) {
        return lookupUri(prefix, false, false);
    }

    /**
     * Dropping declaredCount entries removes exactly the bindings added since the matching
     * pushContext; the saved count then restores the outer scope's.
     */
    public boolean popContext() {
        if (frameTop == -1) {
            return false;
        }
        bindingTop = bindingTop - declaredCount;
        defaultNamespaceUri = contextStack[frameTop].defaultUri;
        declaredCount = contextStack[frameTop].declaredCount;
        frameTop--;
        return true;
    }

    /**
     * Skips a binding whose prefix a later binding redeclares, so only prefixes still in effect
     * are returned.
     */
    final String lookupVisibleUri(String prefix, final boolean ignoreCase) {
        return lookupUri(prefix, ignoreCase, true);
    }

    /**
     * Switches lookupPrefix to reference comparison for this one call, then back to value
     * comparison.
     */
    final String getPrefixFor(final String uri,
                              final boolean considerAllScopes) {
        ignoreCase = considerAllScopes;
        String result = lookupPrefix(uri);
        ignoreCase = false;
        return result;
    }

    public String getDefaultNamespace() {
        return defaultNamespaceUri == null ? StringUtil2.Empty
                : defaultNamespaceUri;
    }

    @Override
    public ItemIterator itemIterator() {
        // Walks bindings bottom to top, skipping the empty prefix and cleared bindings, then adds
        // the default namespace under the empty prefix and the two reserved pairs.
        VisitedSet visited = new VisitedSet();
        for (int i = 0; i <= bindingTop; ++i) {
            if (!StringUtil2.equalStrings(bindings[i].prefix, StringUtil2.Empty)
                    && bindings[i].uri != null) {
                visited.add(bindings[i].prefix, bindings[i].uri);
            }
        }
        visited.add(StringUtil2.Empty, getDefaultNamespace());
        visited.add("xml", "http://www.w3.org/XML/1998/namespace");
        visited.add("xmlns", "http://www.w3.org/2000/xmlns/");
        return visited.toItemCollection().itemIterator();
    }

    @Override
    public Iterator iterator() {
        return itemIterator();
    }

    /**
     * Same search as getNamespaceUri, with the caller choosing reference or value comparison.
     */
    final String lookupUriWithCase(final String prefix,
                                   final boolean ignoreCase) {
        return lookupUri(prefix, ignoreCase, false);
    }

    /**
     * Binds a prefix in the current scope, storing the NameTable forms of both strings. Binding
     * xml to its own URI is accepted and ignored; any other use of xml, the xmlns prefix or the
     * xmlns URI throws ArgumentFailure.
     */
    public void declarePrefix(String prefix, final String uri) {
        if (prefix == null) {
            throw new ImageException("prefix", "Value cannot be null.");
        }
        if (uri == null) {
            throw new ImageException("uri", "Value cannot be null.");
        }
        prefix = nameTable.add(prefix);
        String uri_0 = nameTable.add(uri);
        if ("xml".equals(prefix) && "http://www.w3.org/XML/1998/namespace".equals(uri_0)) {
            return;
        }
        {
            String message = null;
            if ("xml".equals(prefix)
                    && !"http://www.w3.org/XML/1998/namespace"
                    .equals(uri_0)) {
                message = StringUtil2.format(
                        "Prefix \"xml\" can only be bound to the fixed namespace URI \"{0}\". \"{1}\" is invalid.",
                        "http://www.w3.org/XML/1998/namespace", uri_0);
            } else if ("xmlns".equals(prefix)) {
                message = "Declaring prefix named \"xmlns\" is not allowed to any namespace.";
            } else if ("http://www.w3.org/2000/xmlns/".equals(uri_0)) {
                message = StringUtil2
                        .format("Namespace URI \"{0}\" cannot be declared with any namespace.",
                                "http://www.w3.org/2000/xmlns/");
            }
            if (message != null) {
                throw new ArgumentFailure(message);
            }
        }
        // The empty prefix also becomes the default namespace and still gets a binding entry
        // below.
        if (prefix.length() == 0) {
            defaultNamespaceUri = uri_0;
        }
        // Only this scope's entries are searched, so a repeat declaration here overwrites its uri
        // in place while an outer one survives until this scope pops. Example: bindingTop 5 and
        // declaredCount 2 check slots 5 and 4.
        for (int last = bindingTop; last > bindingTop - declaredCount; last--) {
            if (Objects2.referenceEquals(bindings[last].prefix, prefix)) {
                bindings[last].uri = uri_0;
                return;
            }
        }
        // Grows to twice plus one: when bindingTop reaches 10 in a 10-slot array, a 21-slot array
        // is made and slots 0 to 9 are copied.
        if (++bindingTop == bindings.length) {
            Binding[] oldBindings = bindings;
            bindings = (Binding[]) AbstractArray.getArrayObject(AbstractArray
                    .createArray(
                            TypeUtils.tokenOf(
                                    Binding.class),
                            (bindingTop << 1) + 1));
            if (bindingTop > 0) {
                AbstractArray.copy(AbstractArray
                        .wrap(
                                oldBindings), 0,
                        AbstractArray.wrap(bindings), 0,
                        bindingTop);
            }
        }
        bindings[bindingTop].prefix = prefix;
        bindings[bindingTop].uri = uri_0;
        declaredCount++;
    }

    @Override
    public String lookupPrefix(final String uri) {
        // Despite its name, maps a prefix to its URI; null gives null, the three kindOf cases give
        // the reserved URIs or the default namespace.
        if (uri == null) {
            return null;
        }
        switch (xmlnsQName.kindOf(uri)) {
            case 0:
                return nameTable.get("http://www.w3.org/2000/xmlns/");
            case 1:
                return nameTable.get("http://www.w3.org/XML/1998/namespace");
            case 2:
                return getDefaultNamespace();
            default:
                // Searching from the top finds the innermost binding, so an inner redeclaration
                // hides the outer one; cleared bindings are passed over.
                for (int i = bindingTop; i >= 0; i--) {
                    if (stringsMatch(bindings[i].prefix, uri, ignoreCase)) {
                        if (bindings[i].uri != null) {
                            return bindings[i].uri;
                        }
                    }
                }
                return null;
        }
    }

    public NameTable getNameTable() {
        return nameTable;
    }

    /**
     * Clears the uri of matching bindings in the current scope instead of removing entries, so
     * declaredCount and stack depth stay unchanged and popContext still drops the right number.
     */
    public void removeBinding(final String prefix, final String uri) {
        if (prefix == null) {
            throw new ImageException("prefix");
        }
        if (uri == null) {
            throw new ImageException("uri");
        }
        // Nothing was declared in this scope, so there is nothing to clear.
        if (declaredCount == 0) {
            return;
        }
        for (int last = bindingTop; last > bindingTop - declaredCount; last--) {
            if (stringsMatch(bindings[last].prefix, prefix, false)
                    && stringsMatch(bindings[last].uri, uri, false)) {
                bindings[last].uri = null;
            }
        }
    }

    /**
     * Saves the current default URI and count, then zeroes declaredCount so new declarations form
     * a fresh scope while outer bindings stay visible below bindingTop.
     */
    public void pushContext() {
        // Grows like bindings: at frameTop 40 an 81-slot array is made and frames 0 to 39 are
        // copied.
        if (++frameTop == contextStack.length) {
            ContextFrame[] oldStack = contextStack;
            contextStack = (ContextFrame[]) AbstractArray.getArrayObject(AbstractArray
                    .createArray(
                            TypeUtils.tokenOf(
                                    ContextFrame.class),
                            (frameTop << 1) + 1));
            if (frameTop > 0) {
                AbstractArray.copy(AbstractArray
                        .wrap(oldStack),
                        0, AbstractArray.wrap(contextStack), 0, frameTop);
            }
        }
        contextStack[frameTop].defaultUri = defaultNamespaceUri;
        contextStack[frameTop].declaredCount = declaredCount;
        declaredCount = 0;
    }



    /**
     * Adds the fixed names up front so the nameTable.get calls for the reserved URIs in
     * lookupPrefix find them; starts with room for 10 bindings and 40 saved scopes.
     */
    public NamespaceManager(final NameTable nameTable) {
        if (nameTable == null) {
            throw new ImageException("nameTable");
        }
        this.nameTable = nameTable;
        nameTable.add("xmlns");
        nameTable.add("xml");
        nameTable.add(StringUtil2.Empty);
        nameTable.add("http://www.w3.org/2000/xmlns/");
        nameTable.add("http://www.w3.org/XML/1998/namespace");
        bindings = (Binding[]) AbstractArray
                .getArrayObject(AbstractArray
                        .createArray(
                                TypeUtils
                                        .tokenOf(
                                                Binding.class),
                                10));
        contextStack = (ContextFrame[]) AbstractArray
                .getArrayObject(AbstractArray
                        .createArray(
                                TypeUtils.tokenOf(
                                        ContextFrame.class),
                                40));
    }
}
