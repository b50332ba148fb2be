/*
 * Reads a script table: the default language-system offset, a count of language-system records,
 * then the LangSys tables those records point to, keyed by record tag.
 */
package app.geo.layer.runtime.font;

import app.geo.layer.runtime.lang.system.StringFormatter;
import app.geo.layer.runtime.lang.system.collections.generic.GenericMap;
import app.geo.layer.core.collections.MapEntry;
import app.geo.layer.runtime.lang.util.Bits;

public class ScriptTable extends LayoutTable
{

    private GenericMap<String, LangSys> langSysMap;

    private LangSys defaultLangSys;

    ScriptTable(long offset, String scriptName)
    {
        super(offset, scriptName);
        defaultLangSys = null;
        langSysMap = new GenericMap<String, LangSys>();
    }
    @Override
    void read(FontReader reader, Class<? extends Object> objType)
    {
        // Reading starts at Bits.offsetOf(tableOffset, 10), and every LangSys offset below is
        // added to that same position.
        reader.seek(Bits.offsetOf(tableOffset, 10));
        long offsetDlft = Bits.offsetOf(reader.readInt(), 8);
        int langSysRecordCount = reader.readInt();
        
        // If it is the default script table, check the existence of the table
        // and whether the langsysrecordcount = 0.
        if (StringFormatter.matches(getTag(), "DFLT"))
            
            if (offsetDlft == 0 || Bits.unsignedValue(langSysRecordCount, 8) != 0)
                throw new FormatException("Incorrect format for default script table");

        // Records come back as tag-to-offset entries; the count passes through Bits.readField
        // before use.
        Iterable<MapEntry<String, Long>> langSysRecords = TableReader.readEntries(Bits.readField(langSysRecordCount,
        	8), reader);

        // Determine whether the default language system table is present or not.
        if (offsetDlft != 0)
        {
            // A zero default offset means no default LangSys, which leaves defaultLangSys null.
            defaultLangSys = TableReader.readTable(new LangSys(Bits.offsetOf(tableOffset, 10) + offsetDlft,
                    "Default"), reader, LangSys.class);
        }

        // Each record becomes a LangSys named by its tag and read at the base position plus the
        // record's own offset.
        for (MapEntry<String, Long> record : langSysRecords)
        {
            langSysMap.put(record.getKey(),
                    TableReader.readTable(
                    		new LangSys(Bits.offsetOf(tableOffset, 10) + (long) record.getValue(), 
                    		record.getKey()), reader, LangSys.class));
        }

        // The map must end up with exactly as many tables as the count read; otherwise
        // TableCountException is thrown.
        if (langSysMap.size() != Bits.unsignedValue(langSysRecordCount, 8))
        {
            throw new TableCountException("incorrect count of language system tables");
        }
    }
}
