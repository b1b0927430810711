// Stand-in for the Google Fit API's FitnessOptions (com.google.android.gms.fitness), which no registry
// serves: the data types and access an app asks for, as a Google sign-in extension whose scopes the real
// GoogleSignIn checks and requests.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

public class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final List<Scope> scopes;

    private FitnessOptions(List<Scope> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return GoogleSignInOptionsExtension.FITNESS;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return new ArrayList<>(scopes);
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    public static class Builder {
        private final List<Scope> scopes = new ArrayList<>();

        /**
         * Weight, height and body fat are all body data, so each access asks for the body scope.
         */
        public Builder addDataType(DataType dataType, int access) {
            Scope scope = new Scope(access == ACCESS_WRITE
                    ? "https://www.googleapis.com/auth/fitness.body.write"
                    : "https://www.googleapis.com/auth/fitness.body.read");
            if (!scopes.contains(scope))
                scopes.add(scope);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }
    }
}
