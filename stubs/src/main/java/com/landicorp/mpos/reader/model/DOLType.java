// Stand-in for the card-reader vendor's DOL kinds: the tags sent online, and those returned after
// the issuer's answer.
package com.landicorp.mpos.reader.model;

public enum DOLType { ONLINE_DOL, RESPONSE_DOL }
