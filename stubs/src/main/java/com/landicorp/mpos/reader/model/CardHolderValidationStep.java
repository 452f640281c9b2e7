// Stand-in for the card-reader vendor's cardholder-verification step.
package com.landicorp.mpos.reader.model;

public enum CardHolderValidationStep { COMPLETE }
