// Stand-in for Dynatrace OneAgent's com.dynatrace.android.agent.conf.DataCollectionLevel (not
// served): how much monitoring data the user allows, from none to user behaviour.
package com.dynatrace.android.agent.conf;

public enum DataCollectionLevel {
    OFF,
    PERFORMANCE,
    USER_BEHAVIOR
}
