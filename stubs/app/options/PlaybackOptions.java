// Stand-in for an ad SDK's video options (tag 29 of app.util.TaggedDelegate): the values its
// setters store.
package app.options;

public class PlaybackOptions {
    public Boolean muted;
    public Boolean looping;
    public Boolean autoPlay;
    public Integer width;
    public Integer height;
    public Float volume;
    public Float speed;
    public Integer maxCount;
    public Integer minCount;
    public Integer radius;
    public Integer color;
}
