// Stand-in for Dynatrace OneAgent's com.dynatrace.android.agent.conf.UserPrivacyOptions (not
// served): the data collection level and crash reporting consent, made with builder().
package com.dynatrace.android.agent.conf;

public final class UserPrivacyOptions {

    private final DataCollectionLevel dataCollectionLevel;
    private final boolean crashReportingOptedIn;

    private UserPrivacyOptions(Builder builder) {
        this.dataCollectionLevel = builder.dataCollectionLevel;
        this.crashReportingOptedIn = builder.crashReportingOptedIn;
    }

    public static Builder builder() {
        return new Builder();
    }

    public DataCollectionLevel getDataCollectionLevel() {
        return dataCollectionLevel;
    }

    public boolean isCrashReportingOptedIn() {
        return crashReportingOptedIn;
    }

    public static final class Builder {
        private DataCollectionLevel dataCollectionLevel = DataCollectionLevel.OFF;
        private boolean crashReportingOptedIn = false;

        Builder() {
        }

        /** A null level keeps the previous one. */
        public Builder withDataCollectionLevel(DataCollectionLevel level) {
            if (level != null) {
                this.dataCollectionLevel = level;
            }
            return this;
        }

        public Builder withCrashReportingOptedIn(boolean optedIn) {
            this.crashReportingOptedIn = optedIn;
            return this;
        }

        public UserPrivacyOptions build() {
            return new UserPrivacyOptions(this);
        }
    }
}
