package iie.dcs.securecore.cls;

/**
 * Agreement element (ElementType.Agreement) returned by the remote SKF_GenerateAgreementDataWithECC.
 */
public interface IRemoteAgreement extends IElement {
}
