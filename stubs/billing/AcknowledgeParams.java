// Stand-in for the Play Billing library's AcknowledgePurchaseParams.
package billing;

public final class AcknowledgeParams {
    /** The purchase token to acknowledge. */
    public String token;
}
