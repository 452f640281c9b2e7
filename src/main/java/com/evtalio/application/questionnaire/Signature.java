/*
 * Serializable holder for the signature string the upload response returns.
 */
package com.evtalio.application.questionnaire;

import java.io.Serializable;

public class Signature implements Serializable {
    public String signature;
}
