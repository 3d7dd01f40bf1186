/*
 * Click listener that routes to one of three UpgradeDialog actions on the owner, chosen by the
 * kind fixed at construction.
 */
package app.core;

public final class ClickDispatcher2 implements android.view.View.OnClickListener {
    public final UpgradeDialog owner;
    public final int kind;

    public ClickDispatcher2(UpgradeDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Kind 0 confirms and 1 defers; any other value, negative ones included, cancels.
        switch (this.kind) {
            case 0:
                UpgradeDialog.onConfirm(this.owner);
                return;
            case 1:
                UpgradeDialog.onLater(this.owner);
                return;
            default:
                UpgradeDialog.onCancel(this.owner);
                return;
        }
    }
}
