// Stand-in for Firebase Sessions' SessionEvent, under its shrunk name.
package com.google.firebase.sessions;

public class w_2 {
}
