package ads.api;

/**
 * Extra request data an app may hand to an engine; mediation engines take none.
 */
public class AdRequestInfo {
}
