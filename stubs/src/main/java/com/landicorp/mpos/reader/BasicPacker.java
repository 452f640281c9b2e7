// Stand-in for the card-reader vendor's BasicPacker: AbstractReader's packet builder type (the
// simulated BasicReader sends no packets, so it has no members).
package com.landicorp.mpos.reader;

public class BasicPacker {
}
