/*
 * Describes a client-backed API: a name plus a builder that creates its Client. The options passed
 * to the builder are one of the ApiOptions kinds, with NO_OPTIONS when none apply. Client lists
 * what every built client must support, from connection state and scopes to availability, sign-in
 * and required features.
 */
package service.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import client.BaseClient;
import client.ClientSettings;
import client.RemoteService;
import connection.Feature;
import internal.AccountAccessor;
import app.request.ConnectionCallbacks;
import internal.ConnectionFailedCallbacks;

public final class Api<O extends Api.ApiOptions> {

    public final String name;

    public final ClientBuilder<?, O> clientBuilder;

    /**
     * The key ties the builder to the client type C at compile time; only the name and builder are
     * stored.
     */
    public <C extends Client> Api(
            String name, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    public interface ApiOptions {
        /**
         * Shared instance. Both NoOptions constructors do nothing, so the int argument has no
         * effect.
         */
        NoOptions NO_OPTIONS = new NoOptions(0);

        interface GoogleOptions extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }

        interface AccountOptions extends ApiOptions {
            Account getAccount();
        }

        /**
         * Options type used when neither {@link AccountOptions} nor {@link GoogleOptions} is passed.
         */
        public static final class NoOptions implements ApiOptions {
            public NoOptions() {}

            public NoOptions(int i) {}
        }
    }

    public static abstract class ClientBuilderBase<T, O> {}

    public static class ClientKeyBase<C> {}

    public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {}

    public static abstract class ClientBuilder<T extends Client, O> extends ClientBuilderBase<T, O> {

        /**
         * Forwards to buildClient. This compiles because the ApiClient listener types are subtypes
         * of the callback types buildClient takes.
         */
        @Deprecated
        public Client buildClientLegacy(Context context, Looper looper, ClientSettings clientSettings,
                                        ApiOptions options, ApiClient.ConnectedListener connectedListener, ApiClient.ConnectionFailedListener connectionFailedListener) {
            return buildClient(context, looper, clientSettings, options, connectedListener,
                    connectionFailedListener);
        }

        /**
         * Subclasses must override this. The base version always throws
         * UnsupportedOperationException, and so does buildClientLegacy unless this is overridden.
         */
        public Client buildClient(Context context, Looper looper, ClientSettings clientSettings, ApiOptions options,
                                  ConnectionCallbacks connectedListener, ConnectionFailedCallbacks connectionFailedListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    public interface Client {

        void setCallbacks(BaseClient.ProgressCallbacks connectionCallbacks);

        boolean isConnected();

        void checkAvailability();

        Set<Scope> getScopes();

        String getEndpointPackageName();

        String getConnectionName();

        void disconnect(String reason);

        boolean requiresGooglePlayServices();

        boolean requiresAccount();

        void getRemoteService(RemoteService service, Set<Scope> scopes);

        int getMinApkVersion();

        Feature[] getRequiredFeatures();

        boolean requiresSignIn();

        void setAccountAccessor(AccountAccessor accessor);
    }
}
