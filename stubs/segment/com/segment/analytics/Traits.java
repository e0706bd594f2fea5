// Stand-in for Segment's Traits (com.segment.analytics): the user's traits as a map.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Traits extends LinkedHashMap<String, Object> {
}
