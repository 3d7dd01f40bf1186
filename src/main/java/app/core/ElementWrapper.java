/*
 * Holds one JavaElement. toString prints the class name, a colon and the element.
 */
package app.core;

public final class ElementWrapper implements SourceHolder {
   public final JavaElement javaElement;

   public ElementWrapper(JavaElement javaElement) {
      this.javaElement = javaElement;
   }

   @Override
   public final String toString() {
      return ElementWrapper.class.getName() + ": " + this.javaElement;
   }
}
