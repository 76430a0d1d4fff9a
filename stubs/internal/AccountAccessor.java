// Stand-in for Play services' IAccountAccessor: a type only, as Api.Client names it.
package internal;

public interface AccountAccessor {
}
