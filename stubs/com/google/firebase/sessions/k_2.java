// Stand-in for Firebase Sessions' event logger, under its shrunk name.
package com.google.firebase.sessions;

public class k_2 {
}
