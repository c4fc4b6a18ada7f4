package io.selvedex.sdk.domain.model;

/**
 * The failing branch of Result: it carries only a message, and isSuccess is always false.
 */
public final class Error<T> extends Result<T> {
    public final String message;

    public Error(String message) {
        this.message = message;
    }

    public static <T> Error<T> of(String message) {
        return new Error<>(message);
    }

    @Override
    public boolean isSuccess() {
        return false;
    }
}
