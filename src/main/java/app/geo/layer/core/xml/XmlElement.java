/*
 * Markup node holding a required prefix and namespace URI plus a string-keyed attribute map. Both
 * constructor arguments must be non-empty or an ImageException naming the argument is thrown;
 * serialize walks the attributes in iterator order and writes one line per non-null value.
 */
package app.geo.layer.core.xml;

import app.geo.layer.core.collections.Entry;
import app.geo.layer.core.collections.IntMap;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.core.support.common.text.TextBuilder;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.support.common.util.StringComparers;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.collections.DisposableIterator;
import app.geo.layer.core.markup.MarkupNode;

public class XmlElement extends MarkupNode {
    public XmlElement(String prefix, String namespaceUri) {
        if (StringUtil2.isNullOrEmpty(prefix)) {
            throw new ImageException("prefix");
        }
        if (StringUtil2.isNullOrEmpty(namespaceUri)) {
            throw new ImageException("namespaceUri");
        }
        m_prefix = prefix;
        m_namespaceUri = namespaceUri;
        // Keys are compared with the default string comparer, so the lookup and overwrite in
        // putAttribute follow that comparer's equality rules.
        m_Attributes = new IntMap<String, Object>(StringComparers.getDefault());
    }

    private IntMap<String, Object> m_Attributes;
    private final String m_prefix;
    private final String m_namespaceUri;

    /**
     * Adds a new name or replaces the stored value, so each name is held once; a null value is
     * stored but later skipped by serialize.
     */
    public final void putAttribute(String name, Object val) {
        if (m_Attributes.containsKey(name) == false) {
            m_Attributes.add(name, val);
        } else {
            m_Attributes.set(name, val);
        }
    }

    @Override
    public String serialize() {
        TextBuilder sb = new TextBuilder();

        IntMap.EntryIterator<String, Object> en = m_Attributes.iterator_temp();
        try {
            while (en.hasNext()) {
                Entry item = en.next();
                if (item.getValue() != null) {
                    // The key fills both tags and a newline ends the entry, so key Width with
                    // value 5 gives <Width>5</Width> followed by a line break.
                    sb.appendFormat("<{0}>{1}</{0}>{2}", item.getKey(), item.getValue(), '\n');
                }
            }
        } finally {
            // Disposal sits in finally so the iterator is disposed even when formatting an entry
            // throws.
            if (TypeUtils.isInstance(en, DisposableIterator.class)) {
                en.dispose();
            }
        }

        return sb.toString();
    }

    //region 公有属性
    public final String getPrefix() {
        return m_prefix;
    }

    public final String getNamespaceUri() {
        return m_namespaceUri;
    }
    //endregion

}
