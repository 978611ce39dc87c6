/*
 * Keeps one process-wide, mutable string-to-string map shared by every class that reads
 * ParamStore.params.
 */
package app.params;

import java.util.HashMap;
import java.util.Map;

public class ParamStore {
  public static Map<String,String> params = new HashMap<>();

}
