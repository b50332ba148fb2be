package pdf.model.list;

import app.geo.layer.DocumentContext;
import lib.pdf.engine.internal.runtime.system.hosting.HostContext;

/**
 * Base of the lists of a document or host: holds what they were made with, and the object their
 * changes synchronize on.
 */
public abstract class CipherEngine {
    private final Object syncRoot = new Object();
    private Object owner;
    private NameTable nameTable;
    private ItemConverter converter;
    private boolean flag;

    protected CipherEngine(DocumentContext document, NameTable nameTable, ItemConverter converter, boolean flag) {
        this(nameTable, converter, flag);
        this.owner = document;
    }

    protected CipherEngine(HostContext host, NameTable nameTable, ItemConverter converter, boolean flag) {
        this(nameTable, converter, flag);
        this.owner = host;
    }

    protected CipherEngine(NameTable nameTable, ItemConverter converter, boolean flag) {
        this.nameTable = nameTable;
        this.converter = converter;
        this.flag = flag;
    }

    protected Object getSyncRoot() {
        return syncRoot;
    }
}
