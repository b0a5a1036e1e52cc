// Stand-in for the ad service's configuration, which is not part of this project: it names only
// the ad placements that the screens ask for.
package com.ixlerel.dev18615.app773882;

public final class AdConfig {

    public enum Placement {
        CONTENT
    }
}
