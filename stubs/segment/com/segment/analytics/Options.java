// Stand-in for Segment's per-call Options (com.segment.analytics); the app passes none.
package com.segment.analytics;

public class Options {
}
