package app.core;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * File lambdas picked by kind, for walking the models folder: kind 20 keeps directories
 * (File::isDirectory), kind 21 maps a file to its name (File::getName).
 */
public final class LambdaFunction implements Function1<Object, Object> {
    public final int kind;

    public LambdaFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        File file = (File) value;
        switch (kind) {
            case 20:
                return file.isDirectory();
            default:
                return file.getName();
        }
    }
}
