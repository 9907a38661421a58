package app.stat;

import java.util.ArrayList;
import java.util.HashSet;

import ads.banner.StatEvent;

/**
 * The tracking stats of one ad: events by type (click, render, closedByUser...) and the timed
 * progress events.
 */
public final class StatHolder {
    public final ArrayList events = new ArrayList();
    public final HashSet urls = new HashSet();

    public static StatHolder create() {
        return new StatHolder();
    }

    /**
     * A new list of the events of this type, in the order they were added.
     */
    public ArrayList getList(String type) {
        ArrayList list = new ArrayList();
        for (Object event : events) {
            if (type.equals(((StatEvent) event).type)) {
                list.add(event);
            }
        }
        return list;
    }

    public ArrayList getOrientationStats(String orientation) {
        return getList(orientation);
    }

    /** The timed impression stats (AdFormatConfig) of this ad, in order; the kind is not used. */
    public ArrayList getImpressionStats(int kind) {
        ArrayList list = new ArrayList();
        for (Object event : events) {
            if (event instanceof ads.banner.AdFormatConfig) {
                list.add(event);
            }
        }
        return list;
    }

    /** The continuous-visibility stats (TrackedItem) of this ad, in order; the kind is not used. */
    public ArrayList getViewabilityStats(int kind) {
        ArrayList list = new ArrayList();
        for (Object event : events) {
            if (event instanceof ads.banner.TrackedItem) {
                list.add(event);
            }
        }
        return list;
    }

    /** Adds the given stat events. */
    public void addAll(java.util.Collection stats) {
        if (stats != null) {
            events.addAll(stats);
        }
    }

    /** Adds another holder's events; the duration of the merging creative is not needed here. */
    public void merge(StatHolder other, float duration) {
        if (other != null && other != this) {
            events.addAll(other.events);
        }
    }
}
