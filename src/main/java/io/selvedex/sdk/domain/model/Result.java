/*
 * A success-or-failure value: Success carries the value and Error a message, and isSuccess tells
 * them apart without a type check.
 */
package io.selvedex.sdk.domain.model;

/** Either a value ({@link Success}) or an {@link Error}. */
public abstract class Result<T> {
    public abstract boolean isSuccess();

    public static <T> Result<T> success(T value) {
        return new Success<>(value);
    }

    public static final class Success<T> extends Result<T> {
        public final T value;

        public Success(T value) {
            this.value = value;
        }

        @Override
        public boolean isSuccess() {
            return true;
        }
    }
}
