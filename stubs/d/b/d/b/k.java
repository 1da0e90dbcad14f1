/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: a mediation request, the fallback of a splash ad. Loads here never fail, so it is not used.
 */
package d.b.d.b;

public abstract class k {
    public void setAdSourceId(String adSourceId) {
    }
}
