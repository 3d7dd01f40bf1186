/*
 * Supplies an item list and loads a model given a Context.
 */
package app.core;

import android.content.Context;

import java.util.List;

public interface ModelSource {
  List getItems();
  Object loadModel(Context context);
}
