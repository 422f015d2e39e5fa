// Stand-in for Play services' indexing action: keeps what it was built with.
package com.google.android.gms.appindexing;

public final class Action {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    /**
     * Unlike the library's Action, these public fields let a caller read back what was built.
     */
    public final String type;
    public final Thing object;
    public final String actionStatus;

    Action(Builder builder) {
        type = builder.mType;
        object = builder.mObject;
        actionStatus = builder.mActionStatus;
    }

    public static final class Builder {
        private final String mType;
        private Thing mObject;
        private String mActionStatus;

        public Builder(String type) {
            mType = type;
        }

        public Builder setObject(Thing object) {
            mObject = object;
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            mActionStatus = actionStatus;
            return this;
        }

        public Action build() {
            return new Action(this);
        }
    }
}
