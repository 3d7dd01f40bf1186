/*
 * Chooses UpdateItem specs for a request: when request.g() holds it returns the shared
 * UpdateSpecs.a array itself, otherwise a new one-item array chosen by request.d().
 */
package app.core;

public abstract class SpecSelector {
    public static UpdateItem[] specsFor(RequestParams request) {
        if(request.g()) {
            return UpdateSpecs.a;
        } else {
            switch(request.d()) {
                case 2:
                    return new UpdateItem[]{UpdateSpecs.c};
                case 3:
                    return new UpdateItem[]{UpdateSpecs.e};
                case 4:
                    return new UpdateItem[]{UpdateSpecs.f};
                case 5:
                    return new UpdateItem[]{UpdateSpecs.g};
                // Values 6, 7 and 8 share one spec; for example d() of 7 gives {UpdateSpecs.d},
                // while an unlisted value such as 1 or 9 falls to {UpdateSpecs.b}.
                case 6:
                case 7:
                case 8:
                    return new UpdateItem[]{UpdateSpecs.d};
                default:
                    return new UpdateItem[]{UpdateSpecs.b};
            }
        }
    }
}
