package iie.dcs.securecore.cls;

/**
 * Agreement element (ElementType.Agreement) returned by the local SKF_GenerateAgreementDataWithECC.
 */
public interface ILocalAgreement extends IElement {
}
