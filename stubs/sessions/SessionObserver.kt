// Stand-in for Firebase Sessions' session subscriber (firebase-sessions is not served): the
// interface a product registers to hear of new sessions. Nothing here starts sessions.
package sessions

interface SessionObserver
