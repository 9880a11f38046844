// Stand-in for Google Play services' client: the game services stand-in (Games) needs no
// connection, so the client only stands for the signed-in player that the calls name.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
