/*
 * Declares getters for default view-model creation extras and provider factory.
 */
package app.core;

public interface ViewModelOwner {
    bh getDefaultViewModelCreationExtras();

    Vk0 getDefaultViewModelProviderFactory();
}
