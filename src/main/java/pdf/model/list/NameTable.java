/*
 * Declares string lookups, an ErrorInfo getter and a two-string setValue for the name tables that
 * object lists receive through their constructors.
 */
package pdf.model.list;

public interface NameTable
{
  void setValue(String paramString1, String paramString2);
  
  String resolve(String paramString);
  
  String getSubtype();
  
  String getType();
  
  String getKey();
  
  String getFilter();
  
  ErrorInfo getError();
  
  String getDefault();
  
  String getPrefix();
  
  String getSuffix();
  
  String getEncoding();
  
  String getAlias();
  
  String getValue();
}
