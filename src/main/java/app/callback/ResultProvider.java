/*
 * Lets clients register a ResultCallback that receives a Payload of type T.
 */
package app.callback;

import androidx.annotation.NonNull;

public interface ResultProvider<T> {
    interface ResultCallback<T> {
        @app.annotation.CallbackMethod
        void onResult(Payload<T> payload);
    }

    void addCallback(@NonNull ResultProvider.ResultCallback<T> callback);
}
