package app.core;

import java.util.List;

/**
 * Contract for a named, identified option that can be selected, validated and given nested
 * second-level options.
 */
public interface Option {
    boolean isValid();
    void setIsSelected(boolean isSelected);
    boolean getIsSelected();

    void addOption(Option option);

    String getName();

    String getId();

    boolean hasSecondOptions();

    List getOptions();
}
