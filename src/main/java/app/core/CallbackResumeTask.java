/*
 * Acts as a node in a job's linked list that, when cancelled, tries to hand its payload to the
 * waiter behind the next token of its request. If no token follows or the hand-off fails, it
 * closes the target's list with an error message and tries once more from the start of the
 * request. Only when that second attempt also fails does it complete the owner with the state
 * built from the target and payload.
 */
package app.core;

public final class CallbackResumeTask extends JobLinkedNode {
    public final ContinuationState target;
    public final Object payload;
    public final Token request;
    public final CancellableJob owner;

    public CallbackResumeTask(CancellableJob owner, ContinuationState target, Token request, Object payload) {
        this.owner = owner;
        this.target = target;
        this.request = request;
        this.payload = payload;
    }

    @Override
    public final boolean isRetrying() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        // The fields are read into locals once; the request is re-read after closing the list so
        // the retry starts again from its first next token.
        Token token = this.request;
        Token retToken = CancellableJob.nextToken(token);
        CancellableJob owner =
                this.owner;
        ContinuationState target =
                this.target;
        Object payload = this.payload;

        if (retToken != null && owner.tryWaitFor(target, retToken, payload)) {
            return;
        } else {
            // Reached when there is no next token or tryWaitFor refused; closing the list with
            // code 2 happens before the second attempt.
            ErrorMessage msg = new ErrorMessage(2);
            target.list.close(msg, 2);

            token = this.request;
            retToken = CancellableJob.nextToken(token);

            if (retToken != null && owner.tryWaitFor(target, retToken, payload)) {
                return;
            } else {
                // Final fallback: neither attempt placed the payload, so the owner is completed
                // directly with finishState for this target and payload.
                owner.complete(owner.finishState(target, payload));
            }
        }
    }
}
