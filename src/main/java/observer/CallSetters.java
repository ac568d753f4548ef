package observer;

import io.ktor.client.call.HttpClientCall;
import io.ktor.client.request.HttpRequest;
import io.ktor.client.statement.HttpResponse;

/**
 * Sets a call's request and response, whose setters ktor 1.6 keeps internal to its module: Kotlin
 * cannot reach them, Java calls them by their JVM names.
 */
final class CallSetters {
    private CallSetters() {
    }

    static void set(HttpClientCall call, HttpRequest request, HttpResponse response) {
        call.setRequest$ktor_client_core(request);
        call.setResponse$ktor_client_core(response);
    }
}
