/*
 * Reads one value from a JsonReader into an object, with read failures surfacing as IOException.
 */
package app.json;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonParser {
  Object parse(JsonReader reader) throws IOException;
}
