package com.dalterel.flutter_xunfei;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the speech service's dictation results.
 */
public class JsonParser {

  /**
   * Joins the best candidate word of each position: ws[].cw[0].w. Text that is not such JSON
   * gives what was read before the fault.
   */
  public static String parseIatResult(String json) {
    // Stays empty when the input is not JSON or has no ws array.
    StringBuilder text = new StringBuilder();
    try {
      JSONArray words = new JSONObject(json).getJSONArray("ws");
      for (int i = 0; i < words.length(); i++) {
        // Only the first candidate of each position is read. A position with an empty cw array
        // throws, which ends the loop and keeps the text joined so far.
        text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return text.toString();
  }
}
