// Stand-in for a Datatransport runtime internal (transport-runtime internals), built by
// app.util.TaggedDelegate's provider role: the parts the transport
// runtime is made from.
package app.inject;

public class ComponentSet {
    public Object firstClock;
    public Object secondClock;
    public Object thirdClock;
    public Object fourthClock;
    public Object scheduler;
    public Object uploader;
    public Object initializer;
}
