package app.core;

public interface RecordStore {
    PropertySubscription createSubscription(ClassIdentifier identifier);

    void release();

    void bindRecord(ClassIdentifier identifier, DeclarationName value);

    void onValue(Object newValue);

    void removeListener(ValueListener s);
}
