/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: an ad error. Loads here never fail, so none is made.
 */
package d.b.d.b;

public class o {
}
