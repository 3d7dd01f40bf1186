/*
 * Interface combining the classifier and declaration roles, adding a presence check and an untyped
 * list of items.
 */
package app.core;

import java.util.List;

public interface TypeDescriptor extends Classifier, VisibleDeclaration, MemberDeclaration, NestedDeclaration {
    boolean isPresent();

    List getItems();
}
